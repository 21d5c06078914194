#!/bin/sh
# Starts the server stand-in (stubs/server/stubserver/StubServer.java) with the data files of
# stubs/server/data: compiles it with javac, then listens on 127.0.0.1:80 unless told otherwise.
# usage: sh stubs/server/run.sh [--host 127.0.0.1] [--port 80] [--data stubs/server/data]
cd "$(dirname "$0")/../.." || exit 1
GSON=${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar}
mkdir -p target/stub-server
javac -nowarn -d target/stub-server -cp "$GSON" stubs/server/stubserver/StubServer.java || exit 1
exec java -cp "target/stub-server:$GSON" stubserver.StubServer "$@"
