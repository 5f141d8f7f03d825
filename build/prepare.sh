#!/usr/bin/env bash
# Runs at generate-sources: unpacks each AAR and puts its classes on the class path (target/classes),
# compiles the resources with Debian's aapt into R.java and resources.ap_, tells Robolectric where
# they are (com/android/tools/test_config.properties), and makes target/nosu-bin, the machine's
# commands without su, for the test JVM's PATH: the simulated phone is not rooted.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
robo=$target/robolectric
mkdir -p "$target/classes" "$gen" "$robo/com/android/tools"
res_args=()
packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && mkdir -p "$aar" && unzip -q -o "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -q -o "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$extra" -F "$robo/resources.ap_"
cat > "$robo/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$robo/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=Ledit.app
PROPS
mkdir -p "$target/nosu-bin"
for command in /usr/bin/*; do
  [ "${command##*/}" = su ] || ln -sf "$command" "$target/nosu-bin/"
done
