#!/usr/bin/env bash
# Android build step for a plain-Maven build (no Gradle, no SDK). Called by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin:build-classpath wrote the resolved AAR paths.
#  1. unzips every AAR; its classes.jar (+ libs/*.jar) go into target/classes, which is on both
#     the compile and the test class path (Maven itself puts no AAR on a class path);
#  2. patches three aapt2-only constructs in library res/ so that aapt (v1) accepts them;
#  3. one aapt run -> R.java for the app package and for every library package whose classes use
#     their R class (--extra-packages), plus target/resources.ap_ with the SAME ids;
#  4. writes com/android/tools/test_config.properties (what Robolectric reads) into test-classes.
# usage: android-prep.sh <basedir> <file with ':'-separated AAR paths> <app package>
set -euo pipefail
BASE=$1; LIST=$2; APP_PKG=$3
T=$BASE/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/merged-assets"

# framework attrs that FRAMEWORK_RES (API 29) has; a library's <attr name="android:X"/> for a newer
# X (core 1.9.0: android:lStar, API 31) becomes a library-local attr android_X, which keeps the
# R.styleable field name (ColorStateListItem_android_lStar) the library's classes use.
aapt dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$T/framework-attrs.txt"

resargs=(); pkgs=()
IFS=: read -r -a aars < "$LIST" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; fi
  done
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library's R class is generated only if its classes use it
  if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -acF "${pkg//./\/}/R\$" || true)" != 0 ]; then
    pkgs+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) rejects the <id name=".."/> shorthand and a format= on an android: attr that a
    # declare-styleable redeclares; and a forward @id/x reference in a layout (no '+').
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g;
      s#<attr\s+name="(android:[^"]*)"\s+format="[^"]*"#<attr name="$1"#g;' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    missing=$( { grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$d/res" --include='*.xml' || true; } \
      | sed 's/.*android://;s/"//' | sort -u | comm -23 - "$T/framework-attrs.txt" | paste -sd'|' -)
    if [ -n "$missing" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e \
        "s#<attr name=\"android:($missing)\"#<attr name=\"android_\$1\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"#g" {} +
    fi
    resargs+=(-S "$d/res")
  fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$T/merged-assets/"; fi

extra=$(IFS=:; echo "${pkgs[*]}")
# -S order is priority order (first wins): the app's res, then the libraries in Maven's order.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${resargs[@]}" \
  -I "$FRAMEWORK_RES" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: ${#aars[@]} AARs, $(( ${#resargs[@]} / 2 )) with res/; R for $APP_PKG and ${#pkgs[@]} library packages"
