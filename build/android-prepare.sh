#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into target/classes,
# rewrites slidinguppanel's android.support references to androidx, patches the AAR res for
# Debian's aapt (1), and runs aapt to make kr.co.jallavo.R, target/android/R.txt and the resource
# package Robolectric reads; then writes one R class per library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  if ! apt-get install -y aapt android-framework-res; then
    apt-get update && apt-get install -y aapt android-framework-res
  fi
fi

rm -rf "$T/aar" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/android"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  mkdir -p "$d"
  (cd "$d" && jar xf "../../../$f")
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "../../$d/classes.jar"); fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then (cd "$T/classes" && jar xf "../../$j"); fi; done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"

CP="$(ls "$T"/tools/*.jar | tr '\n' ':')"
java -cp "$CP" build/Jetify.java "$T/classes/com/sothree"

python3 build/patch-aar-res.py "$T/aar"

RES=(-S src/main/res)
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"

python3 build/gen-lib-r.py "$T/aar" "$T/android/R.txt" "$T/generated-sources/r"
