#!/usr/bin/env bash
# Build helper (run by Maven in generate-sources): jetifies the non-androidx AARs, unpacks every AAR
# into target/aars/, patches the library resources that Debian's aapt v1 cannot read, and runs aapt
# to make R classes and target/resources.ap_ from src/main/res and the libraries' res.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
stamp="$target/aars/.stamp"
mkdir -p "$target/aars" "$target/aar-jetified" "$target/generated-sources/r"

# unpack again only when the set of AARs changes
if [ "$(ls "$target"/aar-files 2>/dev/null)" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf "$target/aar-jetified"/* "$target/aars"/*
  args=()
  for f in "$target"/aar-files/*.aar; do
    name=$(basename "$f")
    case "$name" in
      androidx.*) cp "$f" "$target/aar-jetified/$name" ;;
      *) args+=("$f" "$target/aar-jetified/$name") ;;
    esac
  done
  java -cp "$target/jetifier/*" "$base/tools/Jetify.java" "${args[@]}"
  for f in "$target"/aar-jetified/*.aar; do
    d="$target/aars/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  ls "$target"/aar-files > "$stamp"
fi

resdirs=(-S "$base/src/main/res")
packages=()
for d in "$target"/aars/*/; do
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ]; then
    # only the packages whose R some library class reads
    if [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then packages+=("$pkg"); fi
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${resdirs[@]}" -J "$target/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -F "$target/resources.ap_"
