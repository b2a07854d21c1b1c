#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml): unpacks the AARs onto the class path,
# builds the resources and every R with Debian's aapt2, tells Robolectric where they are, and
# stages the sources that the build compiles (src/main/java and stubs/android, less
# build/excluded.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/aar-x $T/flat $T/generated-sources/r

# Packages that first-commit code imports R from, besides the application's own.
R_PACKAGES="com.oblatix.user:com.oblatix.device:com.oblatix.home:com.oblatix.ui:com.videogo.mutilplay:com.videogosdk:com.example.ezviz_playcommon"

extra="$R_PACKAGES"
libs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  # The stamp lives in target/classes, so that a fresh target/classes unpacks the jars again.
  if [ ! -f "$T/classes/.aar-$name" ] || [ ! -f "$dir/AndroidManifest.xml" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qqo "$aar" AndroidManifest.xml classes.jar 'res/*' 'libs/*.jar' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$AAPT2" compile --dir "$dir/res" -o $T/flat/$name.zip
    fi
    touch "$T/classes/.aar-$name"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && extra="$extra:$pkg"
  [ -f $T/flat/$name.zip ] && libs+=(-R $T/flat/$name.zip)
done

rm -f $T/flat/app.zip
"$AAPT2" compile --dir src/main/res -o $T/flat/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
"$AAPT2" link -o $T/classes/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" "${libs[@]}" -R $T/flat/app.zip

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/classes/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.oblatix
PROPS

# Stage the sources: what build/excluded.txt lists stays out of the compile.
S=$T/staged/main
rm -rf $S && mkdir -p $S
excl=$(mktemp)
grep -v '^\s*#' build/excluded.txt | sed -e 's/\s*#.*$//' -e '/^\s*$/d' -e 's|^src/main/java/|./|' > "$excl"
(cd src/main/java && tar -cf - --exclude-from="$excl" .) | tar -C $S -xf -
[ -d stubs/android ] && (cd stubs/android && tar -cf - .) | tar -C $S -xf -
rm -f "$excl"
