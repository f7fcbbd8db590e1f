#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
# unpacks every AAR that Maven copied to target/aars, puts their classes on the class path (target/classes) and
# links the app's resources with the AARs' resources by Debian's aapt, which
# writes R for the app and for each library (--extra-packages) and the
# resource package target/clear.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
mkdir -p $target/classes $target/generated-sources/r

res=()
packages=()
for file in $target/aars/*.aar; do
  aar=$target/aars/$(basename "$file" .aar)/
  if [ ! "$aar" -nt "$file" ] || [ ! -f $target/classes/.aars ]; then
    rm -rf "$aar"; unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d $target/classes > /dev/null 2>&1
    done
  fi
  [ -f "$aar"AndroidManifest.xml ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
  [ -n "$package" ] && packages+=("$package")
  # The old support libraries only lend their classes (material-dialogs needs them);
  # their resources are the same as AndroidX's and would clash, so R is shared.
  case "$package" in android.support.*|android.arch.*) continue ;; esac
  [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ] && res+=(-S "$aar"res)
done

touch $target/classes/.aars
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -I "$framework" \
  -J $target/generated-sources/r -F $target/clear.ap_
