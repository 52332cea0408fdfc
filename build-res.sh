#!/usr/bin/env bash
# Run by Maven after the AARs are copied into target/aars: unpacks them, puts their classes into target/classes
# (Maven puts no AAR on a class path), links the app's resources with theirs through Debian's aapt
# (R for the app and every library package, target/resources.ap_) and writes Robolectric's
# test_config.properties.
set -euo pipefail
t=$PWD/target; aars=$t/aars; gen=$t/generated-sources/r; app=com.dalreno.shouzhang
mkdir -p "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}/; [ -d "$d" ] || unzip -qo "$a" -d "$d"
  (cd "$t/classes" && unzip -qo "$d/classes.jar")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # aapt v1 reads these AARs only after three fixes (see ANDROID-BUILD.md)
  [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g;
    s#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' "$d/res/values/values.xml"
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$app" > "$t/test-classes/com/android/tools/test_config.properties"
