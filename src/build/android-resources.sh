#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files,
# puts their classes on the class path (target/classes), runs aapt v1 over the
# app's res + every AAR's res, and writes Robolectric's test_config.properties.
# Args: $1 = project base dir, $2 = app package, $3 = extra app R packages (colon separated, may be empty)
set -euo pipefail
BASE="$1"; APP_PKG="$2"; EXTRA_APP_PKGS="${3:-}"
T="$BASE/target"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$T/aars" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/tmp" "$T/aars" "$T/generated-sources/r" "$T/android" "$T/classes" "$T/generated-test-resources/com/android/tools"

RES_ARGS=(); PKGS=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aars/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # classes of the library (and any jars it bundles) onto the class path
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
  done
  # resources: every AAR with a non-empty res/ is an overlay; its package needs an R class
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 dialect: <id name=".."/> -> <item type="id" name=".."/>; no format= on android: attrs inside styleables
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    # aapt v1 rejects forward references to ids (aapt2 allows them): @id/x -> @+id/x outside values
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
# the app's own extra R packages
IFS=':' read -r -a extra <<< "$EXTRA_APP_PKGS"
PKGS+=("${extra[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -e "^$APP_PKG\$" -e '^$' | sort -u | paste -sd: - || true)

# Stage the app's res: aapt v1 has no "navigation" resource type, so nav graphs
# become xml resources (@navigation/x -> @xml/x); R.navigation is added back below.
APP_RES="$T/android/app-res"
cp -r "$BASE/src/main/res" "$APP_RES"
NAV_NAMES=()
if [ -d "$APP_RES/navigation" ]; then
  mkdir -p "$APP_RES/xml"
  for f in "$APP_RES"/navigation/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$APP_RES/xml/"; done
  rmdir "$APP_RES/navigation"
  { grep -rl '@navigation/' "$APP_RES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
find "$APP_RES" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g' 

# merged assets: app's src/main/assets (if any)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

AAPT_CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$APP_RES" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$T/android/aapt-command.txt"
if ! "${AAPT_CMD[@]}" > "$T/android/aapt.log" 2>&1; then
  cat "$T/android/aapt.log" >&2; echo "aapt failed; command in $T/android/aapt-command.txt" >&2; exit 1
fi

# add R.navigation (same ids as R.xml) to every generated R.java
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  find "$T/generated-sources/r" -name R.java | while read -r r; do
    body=""
    for n in "${NAV_NAMES[@]}"; do
      v=$(awk -v n="$n" '/public static final class xml/{x=1} x && $0 ~ "int "n"=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$r")
      if [ -n "$v" ]; then body="$body        public static final int $n=$v;\n"; fi
    done
    if [ -n "$body" ]; then sed -i "0,/public final class R {/s//public final class R {\n    public static final class navigation {\n$body    }/" "$r"; fi
  done
fi

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
