#!/usr/bin/env bash
# Run by the pom at generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aars: their classes go to target/classes (so on the compile and test class path), their
# res/ to Debian's aapt, which makes R for the app and for each AAR's package, and the resources
# .ap_ that Robolectric loads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
root=$(pwd)
t=target
rm -rf $t/aar $t/generated-sources/r $t/resources.ap_
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    if [ -n "$(ls "$d"/res 2>/dev/null)" ]; then
        # This aapt rejects <id name="x"/> in values XML.
        sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_ \
    > $t/aapt.log 2>&1 || { cat $t/aapt.log >&2; exit 1; }
grep -v 'nothing matches overlay file' $t/aapt.log || true
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.bridaro.higherlowercardgame
PROPS
