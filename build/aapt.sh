#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath wrote
# the resolved .aar files to target/aars.txt.
#  1) unpacks each aar; its classes.jar (+ libs/*.jar) go into target/classes
#  2) Debian's aapt (API 29) compiles app res + every aar's res -> R.java for the app and for every
#     library with a non-empty R.txt (--extra-packages), plus the resource apk (with src/main/assets)
#  3) writes com/android/tools/test_config.properties (read by Robolectric)
#  4) builds the do-nothing libmsaoaidsec.so of stubs/native into target/native
set -euo pipefail
T=$(cd "${1:-target}" && pwd); B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/native"
RES=(-S "$B/src/main/res"); PKGS=()
IFS=: read -r -a AARS < "$T/aars.txt" || true
for f in "${AARS[@]}"; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 'module-info.class' 2>/dev/null
  done
  if [ -d "$d/res" ]; then
    # aapt v1 lacks aapt2's <id name=".."/> form; API-29 framework lacks android:lStar
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  "${RES[@]}" -A "$B/src/main/assets" -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dradeno.box
P
gcc -shared -fPIC -o "$T/native/libmsaoaidsec.so" "$B/stubs/native/msaoaidsec.c"
echo "aapt: ${#AARS[@]} aars; R.java for com.dradeno.box + ${#PKGS[@]} library packages: $EXTRA"
