#!/usr/bin/env bash
# Run by Maven in generate-sources, after target/aar holds the AARs: unpacks their classes into
# target/classes and makes the R classes (target/r) and target/resources.ap_ with Debian's aapt,
# from the manifest, src/main/res and each AAR's res, for the app's package and each AAR's.
set -e
cd target
rm -rf aar-x && mkdir -p aar-x classes r
res=() pkgs=""
for f in aar/*.aar; do
  d=aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
