#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml runs it): unpacks the AARs that the dependency plugin
# copied to target/aar, puts their classes on the class path, links the app's and the libraries'
# resources with Debian's aapt into target/resources.ap_ and R.java for every package, and writes
# the test_config.properties through which Robolectric finds them.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar/main/*/*.aar "$t"/aar/test/*/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$aar" -d "$d"
  out="$t/classes"
  case "$aar" in "$t"/aar/test/*) out="$t/test-classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  [ "$out" = "$t/classes" ] || continue
  if [ -d "$d/res" ]; then
    # Three constructs that aapt 10 rejects, written in the form it takes.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -0 TTF -0 ttf \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=avm.androiddukkanfree.ncl
EOF
