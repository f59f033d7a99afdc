#!/bin/bash
# unpack AARs, put their classes on the class path, link all resources with aapt
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/aapt $T/generated-resources/com/android/tools
res="-S src/main/res"; pk=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../$(basename $a))
  [ -d $d/res ] && find $d/res -name "*.xml" -path "*values*" -exec sed -i -E "s#<id name=\"([^\"]*)\"( */>|></id>)#<item type=\"id\" name=\"\1\"/>#g; s#<attr format=\"[^\"]*\" name=\"android:#<attr name=\"android:#g" {} +
  [ -d $d/res ] && find $d/res -name "*.xml" -path "*layout*" -exec sed -i -E "s#\"@id/#\"@+id/#g" {} +
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res="$res -S $d/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk="$pk:$p"; fi
done
aapt package -f -m --auto-add-overlay ${pk:+--extra-packages ${pk#:}} -J $T/generated-sources/r -M src/main/AndroidManifest.xml $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $T/aapt/resources.ap_
printf 'android_resource_apk=%s/target/aapt/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=talnelio.InstantTraductorLight\n' "$PWD" "$PWD" > $T/generated-resources/com/android/tools/test_config.properties
