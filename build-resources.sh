#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar (their classes into target/classes) and
# compiles the app's and the libraries' resources with Debian's aapt into R.java and
# target/resources.ap_, which Robolectric reads.
set -e
cd "$(dirname "$0")"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/aar-unpacked"
res=""
packages=""
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res="$res -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$pkg"
    fi
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res \
    --extra-packages "$packages" \
    -J "$out/generated-sources/r" \
    -F "$out/resources.ap_"
