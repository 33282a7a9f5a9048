#!/usr/bin/env bash
# Runs the given command with the exercise-website stand-in (stubs/ExerciseServer.java) up on
# 127.0.0.1:443: makes its self-signed certificate and the tests' trust store when missing, starts
# the server, waits until it answers, runs the command, stops the server and passes on the exit code.
set -u
cd "$(dirname "$0")/.."
keys=stubs/keys
if [ ! -f "$keys/truststore.p12" ]; then
    mkdir -p "$keys"
    rm -f "$keys"/*
    keytool -genkeypair -alias exercises -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=exercises.example \
        -ext SAN=dns:exercises.example,dns:training.exercises.example,dns:training.learn-site.example \
        -keystore "$keys/server.p12" -storetype PKCS12 -storepass changeit -noprompt || exit 1
    keytool -exportcert -alias exercises -keystore "$keys/server.p12" -storepass changeit \
        -file "$keys/server.cer" || exit 1
    keytool -importcert -alias exercises -file "$keys/server.cer" -keystore "$keys/truststore.p12" \
        -storetype PKCS12 -storepass changeit -noprompt || exit 1
fi

java stubs/ExerciseServer.java "$keys/server.p12" changeit 443 &
server=$!
for _ in $(seq 1 60); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    kill -0 "$server" 2>/dev/null || { echo "exercise server did not start" >&2; exit 1; }
    sleep 1
done

"$@"
status=$?
kill "$server" 2>/dev/null
wait "$server" 2>/dev/null
exit $status
