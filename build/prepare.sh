#!/usr/bin/env bash
# Runs in Maven's initialize phase: unpacks the AARs onto the class path, copies the app's sources less the
# files left out of the build, makes R with Debian's aapt and writes Robolectric's test_config.properties.
# Usage: build/prepare.sh <build dir> <file listing the sources left out>
set -euo pipefail
BD=$1; EXCLUDES=$2; ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BD/aars" "$BD/classes" "$BD/generated-sources/aapt" "$BD/test-config/com/android/tools"

# 1. AARs: classes.jar and libs/*.jar into the class path, res fixed for aapt 1
resdirs=(); packages=()
for aar in $(cat "$BD/aars-compile.txt" "$BD/aars-test.txt" | tr ':' '\n' | awk 'NF && !seen[$0]++'); do
  dir="$BD/aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$BD/classes"; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g; s#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr $1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  grep -qx "$aar" <(tr ':' '\n' < "$BD/aars-compile.txt") || continue
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != com.calrito ] && packages+=("$pkg")
  fi
done

# 2. The app's sources, less the files left out of the build
rm -rf "$BD/app-src"; cp -r src/main/java "$BD/app-src"
{ grep -vE "^\s*(#|$)" "$EXCLUDES" || true; } | while read -r f; do rm -f "$BD/app-src/$f"; done

# 3. R for the app and each library package
extra=$(printf '%s\n' "${packages[@]}" | awk '!seen[$0]++' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${resdirs[@]}" -J "$BD/generated-sources/aapt" --extra-packages "$extra" -F "$BD/resources.ap_"

# 4. Robolectric's binary resources
mkdir -p "$BD/assets"
cat > "$BD/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$BD/assets
android_resource_apk=$BD/resources.ap_
android_custom_package=com.calrito
PROPS
