#!/usr/bin/env bash
# Build step (called by pom.xml in generate-sources): unpacks each AAR, puts its classes on the
# class path (target/classes) and runs Debian's aapt over the app's res and the AARs' res, writing
# R.java for the app and each library package and the resources apk that Robolectric reads.
set -euo pipefail
aars=$1 classes=$2 gen=$3 apk=$4 framework=$5 test_aars=$6 test_classes=$7 jar_assets=$8
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$gen"
res_args=() pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$classes" && jar xf "$j")
  done
  # androidx.core's resources repeat the support library's; only its classes are used.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $dir != */androidx.core.core ]]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$classes/META-INF"
# AARs that only the tests use (Robolectric's androidx.test) go to the test classes.
mkdir -p "$test_classes"
for aar in "$test_aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && jar xf "$aar"); }
  (cd "$test_classes" && jar xf "$dir/classes.jar")
done
rm -rf "$test_classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -A "$jar_assets" -I "$framework" --extra-packages "$extra" -F "$apk"
