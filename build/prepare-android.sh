#!/usr/bin/env bash
# Build step run by Maven before compiling (see pom.xml):
#  1. mirrors the source folders that the pom names into target/src, leaving out the first
#     commit's generated Java (kapt and aapt make those again) and split pieces kept out of the build;
#  2. puts the classes of every resolved AAR (classes.jar, libs/*.jar) into target/classes;
#  3. packages the app's res with every AAR's res using Debian's aapt, generating R.java (the
#     app's, and each library's with its own symbols);
#  4. writes the merged manifest and Robolectric's test_config.properties.
# Usage: prepare-android.sh BASEDIR "FOLDER ..." ["FILE ..."]; a folder ending in /* takes only its
# own files; the files (under src/main/java) are left out of the build.
set -euo pipefail
base=$1; folders=$2; excluded=${3:-}
cd "$base"
t=target
rm -rf $t/src $t/generated-sources/kapt $t/kaptStubs $t/kapt-classes && mkdir -p $t/src
for f in $folders; do
  if [[ $f == */\* ]]; then
    d=${f%/\*}; src=$d; [[ -d $d ]] || src=src/main/java/$d
    rel=${src#src/main/java/}; mkdir -p "$t/src/$rel"
    find "$src" -maxdepth 1 -type f \( -name '*.kt' -o -name '*.java' \) -exec ln -sf "$base/{}" "$t/src/$rel/" \;
  else
    src=$f; [[ -d $f ]] || src=src/main/java/$f
    rel=${src#src/main/java/}; mkdir -p "$t/src/$rel"
    cp -rs "$base/$src/." "$t/src/$rel/"
  fi
done
find $t/src \( -name '*_Factory.java' -o -name '*_HiltModules*.java' -o -name '*_GeneratedInjector.java' \
  -o -name '*_HiltComponents.java' -o -name '*_MembersInjector.java' -o -name 'Hilt_*.java' -o -name 'R.java' \
  -o -regex '.*\.[0-9]+\.kt' \) -delete
for f in $excluded; do rm -f "$t/src/$f"; done
# the app's classes of the last build go: Hilt processes the app's root only when it finds no sign
# in the class path that it did so before
rm -rf $t/classes/com/zalvovel $t/classes/com/valdelio $t/classes/com/valrimex
find $t/classes -name '*_com_zalvovel_*' -delete 2>/dev/null || true

# AARs (as Maven resolved them, listed in target/aars.txt): unpacked again when that list changes
grep -o '/[^ ]*\.aar' $t/aars.txt | sort > $t/aars.now
if ! cmp -s $t/aars.now $t/aars.unpacked; then
  rm -rf $t/aar-x $t/classes && mkdir -p $t/aar-x $t/classes $t/test-classes
  while read -r aar; do
    n=$(basename "$aar" .aar); x=$t/aar-x/$n
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [[ -f $j ]] && unzip -q -o "$j" -d $t/classes || true; done
  done < $t/aars.now
  python3 build/fix-res.py $t/aar-x/*/res
  cp $t/aars.now $t/aars.unpacked
fi

# the manifest as a debug build merges it, with every library's components
python3 build/merge-manifest.py $t com.zalvovel.couponapp

# aapt: the merged manifest; app res first, then each library's res as overlay; R for the app, then each library's own R
res=(-S src/main/res); libs=()
for x in $t/aar-x/*; do
  [[ -d $x/res && -n $(ls -A "$x/res") ]] && res+=(-S "$x/res")
  p=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [[ -n $p && -s $x/R.txt ]] && libs+=("$p=$x/R.txt")
done
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r $t/rtxt
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r -M $t/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_ --output-text-symbols $t/rtxt
# the libraries' R classes are compiled here, apart: only the libraries' own code reads them
rm -rf $t/lib-r && python3 build/gen-lib-r.py $t/rtxt/R.txt $t/lib-r "${libs[@]}"
find $t/lib-r -name R.java > $t/lib-r/files.txt && javac -nowarn -J-Xmx3g -d $t/classes @$t/lib-r/files.txt

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$base/$t/AndroidManifest.xml
android_resource_apk=$base/$t/app.ap_
android_custom_package=com.zalvovel.couponapp
P
