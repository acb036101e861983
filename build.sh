#!/bin/sh
# Builds the app and runs its tests under Robolectric.
set -e
B=build
cap=node_modules/@capacitor/android/capacitor/src/main
npm install
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=$B
java -jar $B/ivy-2.5.3.jar -warn -ivy ivy.xml -retrieve "$B/lib/[artifact]-[revision].[ext]" -types jar aar bundle
res="-S src/main/res -S $cap/res" pk=
for a in $B/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; cp $d/classes.jar $d.jar
  [ -d $d/res ] || continue
  res="$res -S $d/res"; pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
done
mkdir -p $B/gen $B/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $B/lib/android-all-*.jar $res \
  -A src/main/assets -A $cap/assets -F $B/app.apk -J $B/gen --custom-package com.getcapacitor.android --extra-packages ${pk#:}
cp=$B/classes:$(ls $B/lib/*.jar | tr '\n' :)
javac -nowarn -d $B/classes -cp "$cp" $(find src $cap/java $B/gen -name '*.java')
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s\n' $B/app.apk \
  > $B/classes/com/android/tools/test_config.properties
java -cp "$cp" org.junit.runner.JUnitCore com.sylarex.angela_zampini.MainActivityTest
