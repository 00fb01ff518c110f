#!/usr/bin/env bash
# Build step: puts the unpacked AARs' classes on the class path, then runs Debian's aapt over
# src/main/res and the AARs' res/ to make R.java (app and library packages) and the resource
# apk that Robolectric loads (named in com/android/tools/test_config.properties).
# Builds running at once share target/: the step holds a lock and replaces changed files whole.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r"
exec 9>"$target/aapt.lock"
flock 9
res=(-S "$base/src/main/res")
pkgs=()
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}/"
  if [ ! -f "$aar.unpacked" ]; then
    mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$aar.unpacked"
  fi
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
tmp=$(mktemp -d "$target/aapt.XXXX"); mkdir -p "$tmp/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$tmp/r" --extra-packages "$extra" -F "$tmp/resources.ap_" \
  $([ -d "$base/src/main/assets" ] && echo "-A $base/src/main/assets")
(cd "$tmp/r" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$tmp/r/$f" "$target/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$target/generated-sources/r/$f")"
    mv "$tmp/r/$f" "$target/generated-sources/r/$f"
  fi
done
cmp -s "$tmp/resources.ap_" "$target/resources.ap_" || mv "$tmp/resources.ap_" "$target/resources.ap_"
rm -rf "$tmp"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalrezo.gundam
PROPS
