#!/usr/bin/env bash
# Compiles every source at once (the staged exclusions ignored), in a private temp dir, and lists the
# errors per file: the measure of what still doesn't compile. Needs one `mvn -o -q initialize` first
# (done here when target/aar is missing).
# Usage: build/compile-all.sh [listing file]   (default: a temp file, whose path is printed)
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] && [ -d target/lib-classes ] || mvn -o -q initialize || mvn -q initialize
work=$(mktemp -d /tmp/compile-all.XXXXXX)
out="${1:-$work/errors.txt}"
if ! bash build/aapt.sh target /usr/share/android-framework-res/framework-res.apk "$work/r" "$work/res.ap_" > "$work/aapt.txt" 2>&1; then
  echo "aapt FAILED:"; cat "$work/aapt.txt"; exit 1
fi
find src/main/java stubs -name '*.java' ! -name 'R.java' ! -name 'R.[0-9].java' 2>/dev/null > "$work/sources.txt"
javac -Xmaxerrs 100000 -nowarn -encoding UTF-8 -proc:none -d "$work/out" \
  -cp "$work/r:target/lib-classes:$(cat target/cp.txt)" @"$work/sources.txt" > "$out" 2>&1
echo "errors per file (listing: $out):"
grep -oE '^[^ :]+\.java:[0-9]+: error' "$out" | cut -d: -f1 | sort | uniq -c | sort -rn
echo "total: $(grep -c ': error' "$out") errors in $(grep -oE '^[^ :]+\.java:[0-9]+: error' "$out" | cut -d: -f1 | sort -u | wc -l) files"
rm -rf "$work/out" "$work/r"
