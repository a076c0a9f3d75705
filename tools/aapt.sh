#!/bin/bash
# Run by Maven (initialize): unpacks the AARs that dependency:copy-dependencies put in target/aars,
# puts their classes into target/classes, and compiles src/main/res with the AARs' resources
# against Debian's framework-res.apk into target/resources.ap_ (Robolectric's binary resources)
# and the libraries' R classes. The app's own R is the committed R.java; public.xml pins its ids.
set -euo pipefail
t=target unpacked=target/unpacked-aars gen=target/generated-sources/aapt
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$t/classes"
res=() pkgs=()
for aar in $(find "$t/aars" -name '*.aar' | sort); do
  d="$unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  # aapt v1 reads ids declared in values only as <item type="id" …/>.
  [ -d "$d/res" ] && res+=(-S "$d/res") && find "$d/res" -path '*/values*' -name '*.xml' \
    -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$gen" -F "$t/resources.ap_"
rm "$gen/uz/avtomatlashtir/callsync/R.java"
