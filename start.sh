#!/bin/bash
# Starts the app in its host, Robolectric, with the stand-in server of stubs/ on a free loopback
# port; both of the app's server settings point at it.
set -e
cd "$(dirname "$0")"
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java stubs/StubServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -q test -Dtest=StartApp -Ddingfree.feed.url="http://127.0.0.1:$PORT/feed/" -Ddingfree.maps.url="http://127.0.0.1:$PORT/"
