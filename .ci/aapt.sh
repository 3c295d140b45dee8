#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and compiles src/main/res with the libraries' res into R and resources.apk.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$target"
rm -rf aar-x assets && mkdir -p aar-x assets classes generated-sources/r
res_args=()
packages=()
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "aar-x/$name"
  (cd "aar-x/$name" && jar xf "../../$aar")
  for j in "aar-x/$name/classes.jar" aar-x/"$name"/libs/*.jar; do
    [ -f "$j" ] && (cd classes && jar xf "../$j")
  done
  [ -d "aar-x/$name/res" ] && res_args+=(-S "aar-x/$name/res")
  [ -d "aar-x/$name/assets" ] && cp -r "aar-x/$name/assets/." assets/
  if [ -s "aar-x/$name/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar-x/$name/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf classes/META-INF
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." assets/
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A assets -J generated-sources/r \
  --extra-packages "$extra" -F resources.apk
