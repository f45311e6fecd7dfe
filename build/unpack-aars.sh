#!/usr/bin/env bash
# Unpacks each (jetified) AAR into target/aar/<name>/ and its classes into target/lib-classes and
# target/classes, where javac and Surefire find them. Resources are copied for aapt v1, with the aapt2
# shorthand <id name="x"/> rewritten to <item type="id" name="x"/>.
set -euo pipefail
target="$1"
mkdir -p "$target/aar" "$target/lib-classes" "$target/classes"
for aar in "$target"/aar-jet/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/lib-classes"
  done
  touch "$dir/.done"
done
cp -r -u "$target/lib-classes/." "$target/classes/"
