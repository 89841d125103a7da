#!/usr/bin/env bash
# Links the app's resources with those of its Android libraries (AAR, apklib) with Debian's aapt:
# generates R (the app's and each library's whose code reads its own), the linked resource APK,
# the merged assets, and the test config that hands them to Robolectric. Each AAR's classes go
# to target/classes, since Maven puts no AAR on a class path.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=${1:-target}   # the build folder
framework=/usr/share/android-framework-res/framework-res.apk
own=ru.noties.jlatexmath.android   # its R.java is in the tree with fixed ids (res/values/public.xml)
# androidx.core is there for flexbox's code alone; its res repeats support-compat's attrs in other formats
nores=androidx.core.core

rm -rf $t/libs $t/generated-sources/r $t/merged-assets
mkdir -p $t/libs $t/classes $t/generated-sources/r $t/merged-assets $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for lib in $t/aars/*.aar $t/aars/*.apklib; do
  name=$(basename "${lib%.*}")
  dir=$t/libs/$name
  unzip -q -o "$lib" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes; done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $t/merged-assets/
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$name" != "$nores" ]; then
    res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ "$package" != "$own" ] && packages+=("$package")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $t/merged-assets/
packages+=(androidx.core)   # its code reads its own R; the ids it reads are support-compat's

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A $t/merged-assets -I $framework \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_merged_assets=$(cd $t && pwd)/merged-assets
android_custom_package=com.renletix.aixuebenstu
EOT
