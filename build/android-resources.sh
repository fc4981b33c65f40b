#!/bin/bash
# Unpacks the AARs that Maven copied to <build>/aar onto the class path (<build>/classes), then
# has Debian's aapt generate R for the app and each library with resources, and writes the
# test_config.properties through which Robolectric finds the packaged resources.
set -e
base="$1"
out="$2"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aar-unpacked" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages="com.zj.public_lib"
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x "META-INF/*" 2>/dev/null || true
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
# AARs that only the tests use (Robolectric's androidx.test parts) go onto the test class path
for aar in "$out"/aar-test/*.aar; do
    name=$(basename "$aar")
    [ -f "$out/aar/$name" ] && continue
    unzip -q -o -p "$aar" classes.jar > "$out/aar-test/${name%.aar}-classes.jar"
    unzip -q -o "$out/aar-test/${name%.aar}-classes.jar" -d "$out/test-classes" -x "META-INF/*" 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    --extra-packages "$packages" -F "$out/app.ap_"
# Manifest.java is committed; only R comes from aapt
find "$out/generated-sources/r" -name Manifest.java -delete
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.obmelia.business
PROPS
