#!/usr/bin/env bash
# Takes the AARs that Maven copied to target/aars apart: their classes join the app's classes
# (androidx.test's join the tests'), and Debian's aapt links the app's res with theirs into R.java
# files and the resource package that Robolectric loads (named in test_config.properties).
# Run by the build from the project root: $1 = target.
set -euo pipefail
target=$1
fw=/usr/share/android-framework-res/framework-res.apk
res=$target/aar-res
rm -rf "$res" "$target/generated-sources/r" && mkdir -p "$res" "$target/generated-sources/r"
args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$target/aars/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  classes=$target/classes
  [ "$name" = monitor ] && classes=$target/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true; }
  done
  [ -d "$dir/res" ] && [ "$name" != monitor ] || continue
  cp -r "$dir/res" "$res/$name"
  # aapt v1 refuses three forms found in the libraries' res: mend them in the copies.
  find "$res/$name" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#"@id/#"@+id/#g' {} +
  args+=(-S "$res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -I "$fw" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorralin.vendor.v2
PROPS
