#!/bin/bash
# Unpacks the library AARs (classes into the class folders, res/ rewritten for aapt 1)
# and links the app's resources into R.java and target/resources.ap_ with Debian's aapt.
# Usage: android-resources.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 framework=$3

unpack() { # <aar folder> <class folder>
  local src=$1 classes=$2 aar name dir
  mkdir -p "$classes"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) dir=$out/aar-unpacked/$name
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # cropper ships its sample app's AppBaseTheme (Holo, in values-v11/v14), which would take
      # the place of QMUI's AppBaseTheme under the app's theme.
      case $name in cropper-*) find "$dir/res" -name '*.xml' -exec perl -0pi -e 's#<style name="App(Base)?Theme".*?</style>##gs' {} + ;; esac
    fi
    touch "$dir/.done"
  done
}
unpack "$out/aar" "$out/classes"
unpack "$out/aar-test" "$out/test-classes"

args=() packages=()
for aar in "$out"/aar/*.aar; do
  dir=$out/aar-unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# The beautifylib stand-in in stubs/ has no res/ of its own; its R carries the app's ids.
packages+=(com.yyx.beautifylib)
mkdir -p "$out/generated-sources/aapt"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" "${assets[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
