#!/usr/bin/env bash
# aapt v1 makes R (com.galdalio and each library's R package) and the resource package that Robolectric
# loads, from src/main/AndroidManifest.xml, src/main/res, src/main/assets and the libraries' resources;
# then compiles the R classes into <classes dir>.
# Usage: aapt.sh <target dir> <framework-res.apk> [<classes dir>] [<resource package>]
set -euo pipefail
cd "$(dirname "$0")/.."
target="$1"; framework="$2"
classes="${3:-$target/classes}"; apk="${4:-$target/resources.ap_}"
gen=$(mktemp -d)
trap 'rm -rf "$gen"' EXIT
args=(-S src/main/res)
pkgs=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.galdalio$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$apk"
mkdir -p "$classes"
javac -nowarn -encoding UTF-8 -d "$classes" $(find "$gen" -name '*.java')
