#!/usr/bin/env bash
# Prepares the Android side (adapted from shared/reference/android-prepare.sh) of the Maven build, with no Android SDK:
#  1. explodes every AAR that maven-dependency-plugin copied to target/aars/{main,test}/
#  2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-only AARs) -> they are on javac's and surefire's class path
#  3. runs Debian's aapt ONCE over src/main/res + every AAR's res/, producing
#     target/generated-sources/r/**/R.java (app + library R classes) and target/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: android-prepare.sh <project.basedir> <project.build.directory> [extra R packages, colon-separated]
set -euo pipefail

BASE=$1
BUILD=$2
AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
APK=$BUILD/resources.ap_
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

extract() { # zip dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi
}

uses_own_r() { # classes.jar package -> true if the jar's classes name <package>/R$...
  [ -f "$1" ] || return 1
  command -v unzip >/dev/null || return 0   # cannot look inside: generate its R anyway
  { unzip -p "$1" 2>/dev/null || true; } | grep -aqF "${2//.//}/R\$"
}

res_args=()
packages=()
[ -n "${3:-}" ] && IFS=: read -r -a packages <<< "$3"
for scope in main test; do
  [ -d "$AARS/$scope" ] || continue
  if [ $scope = main ]; then classes=$BUILD/classes; else classes=$BUILD/test-classes; fi
  mkdir -p "$classes"
  for aar in "$AARS/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$AARS/$scope/exploded/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; extract "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$classes"
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && extract "$j" "$classes"; done
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
      # R classes are stripped from AARs: generate <package>.R for each library whose
      # classes.jar references its own R (e.g. android/support/v7/appcompat/R$styleable)
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -s "$dir/R.txt" ] && uses_own_r "$dir/classes.jar" "$pkg"; then
        packages+=("$pkg")
      fi
    fi
  done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay -J "$GEN" -M "$MANIFEST" -S "$RES" "${res_args[@]}"
      -I "$FRAMEWORK_RES" -F "$APK")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
[ -d "$ASSETS" ] && args+=(-A "$ASSETS")
echo "android-prepare: $AAPT ${args[*]}" > "$BUILD/aapt-command.txt"
"$AAPT" "${args[@]}"

mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$( [ -d "$ASSETS" ] && echo "$ASSETS" || echo "$BUILD/empty-assets" )
PROPS
mkdir -p "$BUILD/empty-assets"
