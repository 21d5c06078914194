#!/bin/sh
# The start command (README, "Start"): the server stand-in and the app under Robolectric, from
# App.onCreate and TvLaunchActivity. Standard input goes to the driver (start.StartDriver) through a
# pipe, since Surefire's forked JVM keeps its own standard input: one key name or "text ..." a line.
cd "$(dirname "$0")/../../.." || exit 1
mkdir -p target
pipe=target/start.input
rm -f "$pipe"
mkfifo "$pipe" || exit 1
exec 3<&0
cat <&3 > "$pipe" &
feeder=$!
mvn -B -o -q test -Dtest=start.StartDriver -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.input="$PWD/$pipe" "$@" < /dev/null
status=$?
kill $feeder 2>/dev/null
rm -f "$pipe"
exit $status
