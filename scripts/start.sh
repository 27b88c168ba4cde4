#!/usr/bin/env bash
# Starts the program as a new user would: the stand-in news server on a free loopback port, the
# app's server settings pointed at it, and the app under Robolectric from its own manifest.
# Prints the texts of the screen where the app comes to rest and saves a screenshot of it.
# Usage: scripts/start.sh [data folder, default stubs/data | --no-server]
set -euo pipefail
cd "$(dirname "$0")/.."
data=${1:-stubs/data}
run=target/start
mvn -B -ntp -q test-compile
mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile=$run/classpath.txt -Dmdep.includeScope=test
cp="$run/cfg:target/test-classes:target/classes:$(cat $run/classpath.txt)"
rm -rf $run/res $run/cfg && mkdir -p $run/cfg/com/android/tools && cp -r src/main/res $run/res
port=$(sed -n 's#.*name="comm_port"[^>]*>\([^<]*\)<.*#\1#p' src/main/res/values/strings.xml)
server=
if [ "$data" != "--no-server" ]; then
  java -cp "$cp" newsserver.NewsServer 0 "$data" > $run/server.log 2>&1 &
  server=$!
  trap 'kill $server 2>/dev/null' EXIT
  for _ in $(seq 100); do grep -q 'listening on' $run/server.log && break; sleep 0.1; done
  port=$(sed -n 's/listening on //p' $run/server.log)
  echo "News server on 127.0.0.1:$port with $data"
else
  echo "No server started (the app's setting points at port $port)"
fi
sed -i "s#\(name=\"comm_port\"[^>]*>\)[^<]*<#\1$port<#" $run/res/values/strings.xml
RES_DIR=$run/res bash scripts/android-res.sh . $run > /dev/null
cat > $run/cfg/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$run/resources.ap_
android_custom_package=com.headsgreen.srbijadanas
PROPS
cp src/test/resources/robolectric.properties $run/cfg/
java -Drobolectric.usePreinstrumentedJars=false -Dstart.screenshot=$run/screen.png -cp "$cp" start.AppStart
