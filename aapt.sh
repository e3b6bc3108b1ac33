#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the pom copied into target/aar/{main,test},
# puts their classes on the compile (main) or test (test) classpath, and compiles the app's
# resources with Debian's aapt into R.java (the app's and each AAR package's that has resources)
# and a resource apk holding the assets too, which Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")" && pwd)
res_args=() packages=()
mkdir -p "$target/classes" "$target/robolectric/com/android/tools" "$target/generated-sources/r"
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/robolectric
  for aar in "$target/aar/$scope"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -I "$framework" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
cat > "$target/robolectric/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.jalnetor.diff
CONFIG
