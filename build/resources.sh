#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths (the
# test-only ones in target/test-lib) and compiles the app's and the libraries' resources with aapt
# into R classes and target/resources.ap_.
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/classes" "$target/test-lib" "$target/generated-sources/r"
res=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $(basename "$dir") in
        androidx.test.*) classes=$target/test-lib ;;
        *) classes=$target/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -x "META-INF/*" -d "$classes" || [ $? = 11 ]; }
done
# The leftmost -S wins: each library before the libraries it depends on.
for name in journeyapps.zxing-android-embedded android.support.design android.support.appcompat-v7 \
        android.support.cardview-v7 android.support.recyclerview-v7 android.support.transition \
        android.support.coordinatorlayout android.support.support-media-compat android.support.support-compat; do
    dir=$target/aar/com.$name
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    -I "$framework" -S src/main/res "${res[@]}" -F "$target/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:android.support.transition:android.support.compat:android.support.mediacompat:com.google.zxing.client.android
mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$(cd "$target" && pwd)/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
