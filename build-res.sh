#!/bin/bash
# Unpacks the AARs onto the class path and makes R and the resource table with Debian's aapt.
set -e
T=${1:-target}; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aar-files/*.aar; do d=$T/aars/$(basename $f .aar); [ -d $d ] || { mkdir -p $d; unzip -q -o $f -d $d; }; done
for d in $T/aars/*; do
  [ -f $d/classes.jar ] && { unzip -q -o $d/classes.jar -x "META-INF/*" -d $T/classes || [ $? = 11 ]; }
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=group.com.bonologue.songtrivia
EOP
