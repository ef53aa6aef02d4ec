#!/usr/bin/env bash
# Fast compile check for developers (not part of the build): makes the app's R into a private
# folder with aapt, then runs javac over src/main/java, stubs/ and that R, printing javac's errors.
# Needs one `mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt`
# first (AAR classes in target/classes, their res/ in target/aar). Usage: tools/quickc.sh [grep-pattern]
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$(mktemp -d /tmp/quickc.XXXXXX)
trap 'rm -rf "$T"' EXIT
res=()
for d in "$BASE"/target/aar/*/res; do [ -n "$(ls -A "$d" 2>/dev/null)" ] && res+=(-S "$d"); done
mkdir -p "$T/r" "$T/out"
if ! aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" > "$T/aapt.log" 2>&1; then
  echo "== aapt failed:"; cat "$T/aapt.log"; exit 1
fi
find "$BASE/src/main/java" "$BASE/stubs" "$T/r" -name '*.java' > "$T/files"
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$T/out" \
  -cp "$BASE/target/classes:$(cat "$BASE/target/cp.txt")" @"$T/files" > "$T/javac.log" 2>&1
rc=$?
if [ $# -gt 0 ]; then grep -A3 -E "$1" "$T/javac.log" | grep -v '^--$'; else cat "$T/javac.log"; fi
echo "== javac exit $rc; errors: $(grep -c ': error:' "$T/javac.log")"
