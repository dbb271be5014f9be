-- Stand-in for WFTASK, the task table of the workflow (BPM) server, which is not part of endrprint: only the columns that ENDR900 reads.
CREATE TABLE IF NOT EXISTS WFTASK (
	TASKID VARCHAR(100) PRIMARY KEY,
	TITLE VARCHAR(500),
	STATE VARCHAR(50),
	ASSIGNEEGROUPS VARCHAR(200)
);
