#!/bin/sh
# Installs PostgreSQL from Debian's packages where it is missing, starts it,
# and creates the role and the database "business" where they don't exist.
# Safe to run twice; run as root.
set -e

if ! command -v pg_lsclusters >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi

if [ -z "$(pg_lsclusters -h)" ]; then
    pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
fi

pg_lsclusters -h | while read -r version cluster port status rest; do
    if [ "$status" != "online" ]; then
        pg_ctlcluster "$version" "$cluster" start
    fi
done

psql_postgres() {
    su postgres -c "psql -v ON_ERROR_STOP=1 -tAc \"$1\""
}

until su postgres -c "pg_isready -q"; do
    sleep 1
done

if [ "$(psql_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'business'")" != "1" ]; then
    psql_postgres "CREATE ROLE business LOGIN PASSWORD 'business'"
fi
if [ "$(psql_postgres "SELECT 1 FROM pg_database WHERE datname = 'business'")" != "1" ]; then
    psql_postgres "CREATE DATABASE business OWNER business"
fi
