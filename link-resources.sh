#!/bin/sh
# Unpacks the AARs that Maven resolved (their classes go to target/classes) and links the app's
# resources with theirs through Debian's aapt into target/r (R classes) and target/resources.ap_.
# $1 is the AARs' class path, as maven-dependency-plugin's build-classpath gives it.
set -e
mkdir -p target/aar target/classes target/r
res="-S src/main/res"
pkgs=""
for aar in $(echo "$1" | tr ':' ' '); do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  if [ -s "$dir/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r \
  --extra-packages "${pkgs#:}" -F target/resources.ap_
