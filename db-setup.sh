#!/usr/bin/env bash
# Installs PostgreSQL where it is missing (Debian package), starts it, and prepares the databases
# endrprint (for the application) and endrprint_test (for the tests): role endrprint, password
# endrprint, the schema and the WFTASK stand-in. Run as root; safe to run again.
set -eu
cd "$(dirname "$0")"
if ! command -v pg_lsclusters >/dev/null 2>&1; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
	pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -n 1)" main
fi
read -r version cluster port status _ < <(pg_lsclusters -h | head -n 1)
[ "$status" = online ] || pg_ctlcluster "$version" "$cluster" start
as_postgres() { runuser -u postgres -- "$@"; }
as_postgres psql -p "$port" -q -v ON_ERROR_STOP=1 -c "DO \$\$ BEGIN
	IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'endrprint') THEN
		CREATE ROLE endrprint LOGIN PASSWORD 'endrprint';
	END IF; END \$\$;"
for db in endrprint endrprint_test; do
	as_postgres psql -p "$port" -tAc "SELECT 1 FROM pg_database WHERE datname = '$db'" | grep -q 1 \
		|| as_postgres createdb -p "$port" -O endrprint "$db"
	PGPASSWORD=endrprint PGOPTIONS="-c client_min_messages=warning" psql -h localhost -p "$port" -U endrprint -d "$db" -q -v ON_ERROR_STOP=1 \
		-f src/main/resources/schema.sql -f stubs/wftask.sql
done
echo "PostgreSQL ready on port $port: databases endrprint and endrprint_test"
