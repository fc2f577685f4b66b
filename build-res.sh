#!/bin/sh
# Run by pom.xml in generate-sources. Unpacks the androidx AARs (their classes go into
# target/classes, as Maven puts no AAR on a class path), makes R for the app and every library
# with Debian's aapt, and tells Robolectric where the linked resources are.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res= pkgs=
for f in $t/aar/*.aar; do
  d=$t/aar-x/$(basename $f .aar)
  rm -rf $d && mkdir -p $d && unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $t/classes
  for j in $d/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $t/classes; done
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || res="$res -S $d/res"
done
# aapt rejects the <id name=.../> shorthand in some libraries' values.
for v in $t/aar-x/*/res/values/values.xml; do
  sed -i 's/<id name=/<item type="id" name=/' $v
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages ${pkgs#:} -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=memory.firebase.google.com.memory_kids
END
