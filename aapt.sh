#!/bin/bash
# Called by Maven (generate-sources) after maven-dependency-plugin copied every AAR into target/aars/.
# 1. unpacks each AAR to target/aars/<name>/ and puts its classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac and surefire see them;
# 2. links app + library resources with Debian's aapt against the API 29 framework-res.apk,
#    writing R.java for the app and every library package that has resources, and target/resources.ap_;
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target; A=$T/aars; R=$T/generated-sources/r; C=$T/test-classes/com/android/tools
mkdir -p "$R" "$T/classes" "$C"
S=(); P=()
for a in "$A"/*.aar; do
  d=${a%.aar}/; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; done
  if [ -n "$(find "$d"res -type f 2>/dev/null | head -1)" ]; then
    # AAPT2-era resources that aapt 1 rejects: <id name=".."/>, a format on android: attrs, forward @id/ references
    find "$d"res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d"res -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    S+=(-S "${d}res"); P+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
set -x
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$R" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.ap_"
{ set +x; } 2>/dev/null
printf '%s\n' "android_resource_apk=$T/resources.ap_" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_custom_package=com.pink.wallpaper.pinkcolor.backgrounds.offline.wallpapers.pinkwallpaper.girly.hd" > "$C/test_config.properties"
