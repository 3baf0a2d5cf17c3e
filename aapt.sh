# Puts the AARs' classes on the classpath and compiles the app's and the AARs' resources with
# Debian's aapt into R sources and the resource apk that Robolectric reads.
set -e
cd target
for f in aar/*.aar; do
  a=${f%.aar}
  unzip -qo $f -d $a
  [ -f $a/classes.jar ] && unzip -qo $a/classes.jar -d classes -x 'META-INF/*'
  [ -s $a/R.txt ] && pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml)
  [ -d $a/res ] && res="$res -S $a/res"
done
mkdir -p r test-classes/com/android/tools
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pk#:} -m -J r -F res.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/res.apk \
  $(dirname $PWD)/src/main/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
