#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpacks the AARs that
# maven-dependency-plugin copied to target/aar/{main,test}, runs Debian's aapt
# over the app's res plus every library's res (R.java and the resource APK),
# and points Robolectric at the manifest and that APK.
set -euo pipefail
base=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk
lib=$target/aar/unpacked
mkdir -p "$lib" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -d "$lib/$name" ] && [ "$lib/$name" -nt "$aar" ] && continue
    rm -rf "$lib/$name"; mkdir -p "$lib/$name"
    unzip -q -o "$aar" -d "$lib/$name"
    for jar in "$lib/$name"/classes.jar "$lib/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    # Debian's aapt rejects <id name=".."/> and a format on android: attrs
    if [ -d "$lib/$name/res" ]; then
      find "$lib/$name/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  done
}
unpack "$target/aar/main" "$target/classes"
# test scope: only the AARs the main scope lacks (androidx.test:monitor and kin)
for aar in "$target/aar/test"/*.aar; do
  [ -e "$aar" ] && [ ! -e "$target/aar/main/$(basename "$aar")" ] && mkdir -p "$target/aar/testonly" && cp -u "$aar" "$target/aar/testonly/"
done
[ -d "$target/aar/testonly" ] && unpack "$target/aar/testonly" "$target/test-classes"

# android:attr/lStar (API 31) is missing from the API 29 framework file
lstar=$target/aar/lstar
if [ ! -e "$lstar/lstar.apk" ]; then
  mkdir -p "$lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$lstar/res/values/values.xml"
  aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -F "$lstar/lstar.apk"
fi

args=() pkgs=()
for m in "$target/aar/main"/*.aar; do
  d=$lib/$(basename "$m" .aar)
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" -I "$fw" -I "$lstar/lstar.apk" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.apk"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.apk" \
  > "$target/test-classes/com/android/tools/test_config.properties"
