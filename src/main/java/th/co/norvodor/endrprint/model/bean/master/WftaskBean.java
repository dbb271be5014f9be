/*
 * Maps one workflow task row to a JPA entity that Jackson can write as JSON, exposing only the id,
 * title, state and assignee groups columns through plain accessors.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Entity for WFTASK, the task table of the workflow (BPM) server, keyed by TASKID.
 */
@JsonAutoDetect
@Entity
@Table(name = "WFTASK")
public class WftaskBean implements Serializable {

	@Id
	@Column(name = "TASKID")
	private String taskid;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "STATE")
	private String state;

	/**
	 * The ENDR900 test matches this value against MST_TEAM_TAB.BPM_TEAM to pick the tasks that
	 * belong to a provincial's teams.
	 */
	@Column(name = "ASSIGNEEGROUPS")
	private String assigneegroups;

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getTaskid() {
		return this.taskid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return this.state;
	}

	public void setAssigneegroups(String assigneegroups) {
		this.assigneegroups = assigneegroups;
	}

	public String getAssigneegroups() {
		return this.assigneegroups;
	}

}
