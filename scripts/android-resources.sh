#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class paths,
# links the app's and the AARs' resources with aapt and writes an R class for each package.
# $1: the framework-res.apk to link against.
set -euo pipefail
framework=$1
target=target
unpacked=$target/aars/unpacked
gen=$target/generated-sources/r
symbols=$target/r-symbols
rm -rf "$unpacked" "$gen" "$symbols"
mkdir -p "$unpacked" "$gen" "$symbols" "$target/classes" "$target/test-classes"

res_args=()
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  # AARs that only tests use (Robolectric's) go on the test class path
  out=$target/test-classes
  [ -f "$target/aars/main/$name.aar" ] && out=$target/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" 
  done
  if [ -d "$dir/res" ] && [ "$out" = "$target/classes" ]; then
    # aapt v1 rejects some of what newer AARs ship; rewrite the unzipped copies
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$symbols" -F "$target/resources.ap_"

# Each library package gets an R of its own names with the app's final ids
mkdir -p "$symbols/packages"
for dir in "$unpacked"/*/; do
  [ -s "$dir/R.txt" ] || continue
  package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && [ "$package" != com.zendazo.cppviewer ] || continue
  cat "$dir/R.txt" >> "$symbols/packages/$package"
done
for names in "$symbols"/packages/*; do
  package=$(basename "$names")
  mkdir -p "$gen/${package//.//}"
  awk -v package="$package" '
    FNR == NR { wanted[$2 " " $3] = 1; next }
    ($2 " " $3) in wanted {
      type = $2; name = $3
      if (!(type in seen)) { seen[type] = 1; order[++types] = type }
      value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      body[type] = body[type] "    public static final " $1 " " name " = " value ";\n"
    }
    END {
      print "package " package ";\npublic final class R {"
      for (i = 1; i <= types; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$names" "$symbols/R.txt" > "$gen/${package//.//}/R.java"
done
