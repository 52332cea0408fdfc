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
link() { aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk "$@"; }
# values/public.xml keeps the attr ids the code names (type 3); aapt v1 takes that only when types 1-2 stay empty, so a
# first pass without it lists the other types and one entry of each is pinned from type 4 on.
pin=$t/res-pin/values; mkdir -p "$pin"
link --ignore-assets '!public.xml:!.svn:!.git:.*:<dir>_*:!*~' -F "$t/pass1.ap_"
aapt dump resources "$t/pass1.ap_" | sed -n 's#^ *spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\)/\([^:]*\):.*#\1 \2#p' | awk '
  BEGIN { print "<resources>" } $1 != "attr" && !($1 in seen) { seen[$1]; printf "<public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", $1, $2, 4 + n++ }
  END { print "</resources>" }' > "$pin/public_types.xml"
link -S "$t/res-pin" -m -J "$gen" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$app" > "$t/test-classes/com/android/tools/test_config.properties"
