#!/usr/bin/env bash
# Links the app's resources with those of every unpacked AAR: makes R.java for the app and each
# library package, and the packaged resources (with the assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar gen=target/generated-sources/r
mkdir -p "$gen"
args=() packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ]; then
    # Debian's aapt 1 rejects <id name="..."/> in newer values files.
    find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.rallatia.skyscrapers
PROPS
