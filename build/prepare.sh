#!/usr/bin/env bash
# Stages the sources listed in build/sources.list, puts the AAR classes on the class paths, compiles the
# resources with aapt (R for the app and every library package, resources.ap_) and writes Robolectric's
# test_config.properties.
set -euo pipefail
base=$(pwd)
t=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/staged-src"; mkdir -p "$t/staged-src"
while read -r entry; do
  [[ -z "$entry" || "$entry" == \#* ]] && continue
  for f in $(cd src/main/java && find $entry -type f \( -name '*.kt' -o -name '*.java' \)); do
    mkdir -p "$t/staged-src/$(dirname "$f")"
    ln -sf "$base/src/main/java/$f" "$t/staged-src/$f"
  done
done < "${SOURCES_LIST:-build/sources.list}"

unpack() { # aar, classes folder
  local work=$t/aar-unpacked/$(basename "$1" .aar)
  if [[ ! -d "$work" ]]; then
    mkdir -p "$work" && unzip -qo "$1" -d "$work"
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do
      [[ -f "$jar" ]] && { unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [[ $? -eq 11 ]]; }
      [[ -f "$jar" ]] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$2" || [[ $? -eq 11 ]]; }
    done
    if [[ -d "$work/res" && -n "$(ls -A "$work/res")" ]]; then
      find "$work/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$work/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
}
mkdir -p "$t/classes" "$t/test-classes"
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do
  [[ -f "$t/aars/$(basename "$aar")" ]] || unpack "$aar" "$t/test-classes"
done

resargs=(-S src/main/res -S stubs/res); packages=()
for aar in "$t"/aars/*.aar; do
  work=$t/aar-unpacked/$(basename "$aar" .aar)
  [[ -d "$work/res" && -n "$(ls -A "$work/res")" ]] && resargs+=(-S "$work/res")
  pkg=$(grep -o 'package="[^"]*"' "$work/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [[ -n "$pkg" ]] && packages+=("$pkg")
done
packages+=(com.nbsp.materialfilepicker com.google.android.libraries.places)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${resargs[@]}" -A src/main/assets -I "$framework" -F "$t/resources.ap_" 2>&1 | { grep -v 'nothing matches overlay' || true; }
# Each library package gets an R whose classes inherit the app R's fields (library code reads its own R).
appr=$t/generated-sources/r/com/valvarex/hunted/R.java
sed -i 's/public static final class/public static class/' "$appr"
types=$(grep -o 'public static class [a-z]*' "$appr" | awk '{print $4}')
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [[ "$pkg" == com.valvarex.hunted ]] && continue
  dir=$t/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends com.valvarex.hunted.R.$ty {}"; done
    echo "}"; } > "$dir/R.java"
done

mkdir -p "$t/test-classes/com/android/tools" src/main/assets
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.valvarex.hunted
PROPS
