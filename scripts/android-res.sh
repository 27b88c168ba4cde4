#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes) and runs Debian's aapt over the app's manifest and resources with theirs:
# R classes go to target/generated-sources/r, the packaged resources to target/resources.ap_.
# Usage: scripts/android-res.sh [project dir] [output dir for R and resources.ap_, default target]
# RES_DIR may name another copy of src/main/res to package (the start script sets its settings).
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
out=${2:-$base/target}
aars=$base/target/aar
mkdir -p "$aars" "$base/target/classes" "$out/generated-sources/r"
res_args=() pkgs=()
for f in "$base"/target/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
    # aapt 1 refuses <id name="x"/> in values: give it the item form
    [ -f "$dir/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' "$dir/res/values/values.xml"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$base/target/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# the AARs' classes for javac runs outside Maven
[ -f "$base/target/classpath.txt" ] && ! grep -q "$base/target/classes" "$base/target/classpath.txt" \
  && printf ':%s' "$base/target/classes" >> "$base/target/classpath.txt"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "${RES_DIR:-$base/src/main/res}" "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_"
