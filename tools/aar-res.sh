#!/bin/bash
# Unpack the AARs, put their classes on the class path (classes.jar extracted into target/classes,
# test-only AARs into target/test-classes), link all resources with aapt2 and write the libraries' R.java.
#
# usage: aar-res.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
#   BUILD_DIR/aars/main.txt  ':'-separated AAR paths of runtime scope, Maven resolution order
#   BUILD_DIR/aars/all.txt   the same for test scope (superset)
# outputs:
#   BUILD_DIR/resources.ap_            compiled resources + manifest (Robolectric's android_resource_apk)
#   BUILD_DIR/generated-sources/r/...  R.java of every library package (the app keeps its own R.java)
#   BUILD_DIR/aapt-R/...               aapt2's R.java for the app package, kept only for the id check
set -euo pipefail

base=$1
build=$2
fw=$3
tools=$(dirname "$0")
manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res
aars=$build/aars
gen=$build/generated-sources/r
genfull=$build/aapt-R

pkg_of() { tr '\n\r\t' '   ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'; }

app_pkg=$(pkg_of "$manifest")
app_dir=${app_pkg//.//}
hand=$base/src/main/java/$app_dir/R.java
IFS=: read -r -a main_aars <<< "$(cat "$aars/main.txt")"
IFS=: read -r -a all_aars <<< "$(cat "$aars/all.txt")"

# 1. unpack each AAR to target/aars/<file name without .aar>/
for aar in "${all_aars[@]}"; do
  d=$aars/$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; touch "$d/.unpacked"
  fi
done

# 2. classes: main-scope AARs into target/classes, test-only AARs into target/test-classes
unpack_classes() { # list-file dest skip-list-file
  local stamp=$2/.aar-classes
  mkdir -p "$2"
  if [ ! -f "$stamp" ] || ! cmp -s "$1" "$stamp"; then
    IFS=: read -r -a list <<< "$(cat "$1")"
    for aar in "${list[@]}"; do
      if [ -n "$3" ]; then case ":$(cat "$3"):" in *":$aar:"*) continue;; esac; fi
      j=$aars/$(basename "$aar" .aar)/classes.jar
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    cp "$1" "$stamp"
  fi
}
unpack_classes "$aars/main.txt" "$build/classes" ""
unpack_classes "$aars/all.txt" "$build/test-classes" "$aars/main.txt"

# skip aapt2 when nothing it reads changed
if [ -f "$build/resources.ap_" ] && cmp -s "$aars/main.txt" "$genfull/.main.txt" &&
   [ -z "$(find "$appres" "$manifest" "$hand" "$0" "$tools/r2public.sh" -newer "$build/resources.ap_" -print -quit 2>/dev/null)" ]; then
  echo "aapt2: up to date ($build/resources.ap_)"
  exit 0
fi

# 3. compile: app res (highest priority), then library res in Maven's resolution order
dirs=("$appres")
pkgs=()
for aar in "${main_aars[@]}"; do
  d=$aars/$(basename "$aar" .aar)
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then dirs+=("$d/res"); has_res=yes; fi
  if [ $has_res = yes ] || [ -s "$d/R.txt" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
flat=$build/aapt2; rm -rf "$flat"; mkdir -p "$flat"
overlays=()   # lowest priority first
for ((i = ${#dirs[@]} - 1; i >= 0; i--)); do
  z=$flat/$i.zip
  aapt2 compile --dir "${dirs[$i]}" -o "$z"
  overlays+=(-R "$z")
done
link() { aapt2 link --auto-add-overlay --manifest "$manifest" -I "$fw" "$@" --extra-packages "$extra" -o "$build/resources.ap_"; }

# 4. first link lists what is defined; R.java's ids are then pinned by a public.xml for those
rm -rf "$gen" "$genfull"; mkdir -p "$gen" "$genfull"
link "${overlays[@]}" --output-text-symbols "$flat/defined.txt"
mkdir -p "$build/generated-res/values"
"$tools/r2public.sh" "$hand" "$flat/defined.txt" "$appres" > "$build/generated-res/values/public.xml"
aapt2 compile --dir "$build/generated-res" -o "$flat/public.zip"
link "${overlays[@]}" -R "$flat/public.zip" --java "$gen"

# 5. the app keeps its own R.java: move aapt2's copy out of the source root, then fail when a
#    defined resource's compiled id differs from R.java
mkdir -p "$genfull/$app_dir"
mv "$gen/$app_dir/R.java" "$genfull/$app_dir/R.java"
ids() { awk '/class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
             /static final int [A-Za-z0-9_]+ *= *0x/ { s = $0; sub(/.*static final int /, "", s); gsub(/[ ;]/, "", s);
               split(s, kv, "="); if (t != "styleable") print t "." kv[1] "=" tolower(kv[2]) }' "$1" | sort; }
defined=$(awk '$2 != "styleable" {print $2 "." $3}' "$flat/defined.txt" | sort -u)
wrong=$(comm -23 <(ids "$hand" | grep -F -f <(echo "$defined" | sed 's/$/=/')) <(ids "$genfull/$app_dir/R.java") || true)
if [ -n "$wrong" ]; then
  echo "ERROR: defined resources whose compiled id differs from $hand (name=id):" >&2
  echo "$wrong" >&2
  exit 1
fi
cp "$aars/main.txt" "$genfull/.main.txt"
echo "aapt2: ${#dirs[@]} res dirs, ${#pkgs[@]} library R packages -> $build/resources.ap_"
