#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs, puts their classes on the class paths,
# makes R with aapt and tells Robolectric where the resources are.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/assets
res=() packages=()
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  [ -f "$a" ] || continue
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  case "$a" in $t/test-aars/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ -d "$d/res" ] || continue
  # aapt 1 refuses three forms that these libraries use: mend them in the unpacked copy.
  find "$d/res" -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]+)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]+)" format="[^"]*"|<attr name="\1"|g' {} +
  find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's|"@id/|"@+id/|g' {} +
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.pelnetec.krishnavani
EOF
