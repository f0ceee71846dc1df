#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that dependency:copy-dependencies put in target/aar
# (and target/aar-test), puts their classes on the class path, compiles the resources with Debian's aapt
# into target/res.apk and hands that apk to Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
gen=$t/generated-sources/r
rm -rf $t/aar-x $gen
mkdir -p $t/aar-x $gen $t/classes $t/test-classes/com/android/tools

res=() packages=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    into=$t/classes
    if [ "$(dirname "$aar")" = $t/aar-test ]; then
        [ -e $t/aar/$name.aar ] && continue
        into=$t/test-classes
    fi
    dir=$t/aar-x/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d $into
    done
    if [ -d "$dir/res" ] && [ "$into" = $t/classes ]; then
        # aapt v1 does not know aapt2's <id name="x"/> shorthand
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/res.apk -J $gen --extra-packages "$extra"
# the committed R.java is the app's R
rm -rf $gen/com/midavo

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.MidaVo.TitanScreenHiderApp
EOF
